/*
 * Runs one of two deferred tasks, chosen by kind, and reads its three Object fields as different
 * types for each kind.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;
import app.model.LiquidTubeView;

public final class TubeTaskRunnable implements Runnable {

    /**
     * 0 selects the tube reset; every other value selects the executor hand-off.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

	public TubeTaskRunnable(final Object target, final Object payload, final Object extra, final int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
	}

	@Override
	public final void run() {
		// Kind 0 resets the tube surfaces; any other kind hands the task to the executor.
		switch (kind) {
		case 0:
			// Kind 0 needs target to be a WaterTubeView and payload and extra to be
			// LiquidTubeViews; any other types throw ClassCastException.
			WaterSortFragment.WaterTubeView thisWaterTubeView = (WaterSortFragment.WaterTubeView) target;
			LiquidTubeView newtube = (LiquidTubeView) payload;
			LiquidTubeView oldtube = (LiquidTubeView) extra;

			Intrinsics.checkNotNullParameter(thisWaterTubeView, "this$0");
			Intrinsics.checkNotNullParameter(newtube, "$newTube");
			Intrinsics.checkNotNullParameter(oldtube, "$oldtube");
			// Clears the moving tube's decrement flag, then hides both tubes' surfaces and empties
			// their paths.
			thisWaterTubeView.getMovingtube().setDecrementflag(false);

			newtube.setShowSurface(false);
			newtube.getSurfacePath().reset();

			oldtube.setShowSurface(false);
			oldtube.getSurfacePath().reset();
			break;
		default:
			// Here target must be an Executor and payload a Runnable; extra is not read.
			java.util.concurrent.Executor executor = (java.util.concurrent.Executor) target;
			Runnable runnable = (Runnable) payload;
			executor.execute(runnable);
			break;
		}
	}

}
