/*
 * Holds one of two unrelated groups in the same five Object fields, chosen by the constructor:
 * either five layout widgets, or a set of Firebase Remote Config collaborators, with the d_2
 * object built from them kept in layout.
 */
package app.layout;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cb.e;

import com.melih.strokedtextview.StrokedTextView;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class BindingHolder {
    /**
     * Typed Object so both constructors can fill it: a ConstraintLayout in one and a LinkedHashSet
     * in the other.
     */
    public final Object root;

    public final Object imageView;

    public final Object titleView;

    public final Object layout;

    public final Object strokedText;

    public BindingHolder(ConstraintLayout root, ImageView imageView, ConstraintLayout layout, TextView titleView, StrokedTextView strokedText) {
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.layout = layout;
        this.strokedText = strokedText;
    }

    public ic.f_2 configHandler;

    public BindingHolder(e app, ic.f_2 handler, com.google.firebase.remoteconfig.internal.b_2 fetcher, rc.f_2 config, Context context, com.google.firebase.remoteconfig.internal.c_2 metadataClient, ScheduledExecutorService scheduledexecutorservice) {
        this.root = new LinkedHashSet();
        // Reads root after it has been assigned, so d_2 receives the same set instance that is
        // stored in root.
        this.layout = new com.google.firebase.remoteconfig.internal.d_2(app, handler, fetcher, config, context, (Set) root, metadataClient, scheduledexecutorservice);
		configHandler = handler;
	    this.imageView = app;
        this.titleView = "firebase";
        this.strokedText = metadataClient;
	}
}
