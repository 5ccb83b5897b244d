/*
 * Runs a game loop on its own thread while the surface exists: surfaceCreated starts the loop and
 * surfaceDestroyed stops it. Each pass draws a frame and then calls the subclass update, under a
 * lock on the class's simple-name string. The running flag controls the loop, and thread holds the
 * current worker.
 */
package game.surface;

import android.content.Context;
import android.view.SurfaceHolder;

public abstract class BaseGameController extends RenderSurfaceView implements Runnable {

    public boolean running;

    public Thread thread;

    public abstract void update();

    public BaseGameController(Context context) {
        super(context);

        running = false;
        thread = null;
    }

    public final void stopThread() {
        if(!running) return;
        running = false;
        if (thread != null && thread.isAlive()) {
            try {
                // Blocks until the loop leaves its current pass. The field is cleared only after a
                // completed join.
                thread.join();
                thread = null;
            } catch (InterruptedException ignored) {}
        }
    }

    public final void startThread() {
        if (running) {
            return;
        }

        // A worker that is still alive is told to stop and is joined before a new one starts.
        if (thread != null && thread.isAlive()) {
            try {
                running = false;
                thread.join();
            } catch (InterruptedException ignored) {}
        }

        if (thread == null) {
            thread = new Thread(this);
        }

        // Set before the start, so the new loop finds it set.
        running = true;

        // A finished Thread cannot be started twice, so a fresh one is created and started. If the
        // old one is still alive after an interrupted join, no new thread starts.
        if(!thread.isAlive()) {
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    public final void run() {
        try {
            while (running) {
                synchronized (BaseGameController.class.getSimpleName()) {
                    {
                        // render view & children views
                        draw();

                        // updating view
                        update();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        startThread();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        stopThread();
    }

}
