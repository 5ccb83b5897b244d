/*
 * Holds two untyped slots whose meaning depends on the constructor used. One form pairs a layout
 * root with its unlock text. Another pairs an s4_2 with a String key and reads a setting from a
 * content provider, keeping a per-key map of answers. Another pairs optional m3_2 details with a
 * LogSink for billing messages, and another forwards events to a MessageChannel. Each method casts
 * the slots to the types one constructor stores, so call a method only on an instance built the
 * matching way.
 */
package app.layout;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.internal.AdsLogger;
import ads.internal.MessageChannel;
import ads.internal.SettingsSource;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.play_billing.e3_2;
import com.google.android.gms.internal.play_billing.h3_2;
import com.google.android.gms.internal.play_billing.m3_2;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.android.gms.internal.play_billing.u3_2;
import com.google.android.gms.internal.play_billing.u_2;

import handlers.EventHandler;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import logging.LogSink;

import results.ResultEvent;

import sources.EventSource;

public final class BillingEventLogger implements EventHandler {

    /**
     * Depending on construction, holds the root layout, an s4_2, an AtomicReference, m3_2 details
     * that may be null, or a MessageChannel.
     */
    public final Object first;

    public final Object second;

    /**
     * bindUnlockText uses this form with the root layout and its text view, and loadSetting
     * expects an s4_2 and a String key here.
     */
    public BillingEventLogger(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The reference starts empty, so rejectIfSet does not throw until a value has been stored in
     * it.
     */
    public BillingEventLogger(EventSource eventSource) {
        this.first = new AtomicReference();
        this.second = eventSource;
    }

    /**
     * Each logged message gets these details attached when they are non-null, and is written to a
     * LogSink built from the context.
     */
    public BillingEventLogger(Context context, m3_2 details) {
        this.second = new LogSink(context);
        this.first = details;
    }

    public BillingEventLogger(MessageChannel messageChannel, SettingsSource settingsSource) {
        this.first = messageChannel;
        this.second = settingsSource;
    }

    /**
     * The view must itself be a ConstraintLayout, or the cast fails; a missing
     * unlockBoxNumberButtonText child raises a NullPointerException naming that resource.
     */
    public static BillingEventLogger bindUnlockText(View view) {
        int i = R.id.unlockBoxNumberButtonText;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.unlockBoxNumberButtonText);
        if (textView != null) {
            return new BillingEventLogger((ConstraintLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the string for the key. It first looks in the shared map, then falls back to
     * querying the content URI with the key as the selection argument, and stores the answer. A
     * key already mapped to null is a known miss and returns null without a query.
     */
    public Object loadSetting() {
        s4_2 source = (s4_2) this.first;
        String key = (String) this.second;
        ContentResolver contentResolver = source.a.getContentResolver();
        Uri contentUri = k4_2.a;
        Object version;
        String result;
        // Every read and write of the shared map and the version object happens under the k4_2
        // class lock.
        synchronized (k4_2.class) {
            // On the first call this creates the map and a version token, clears the flag, and
            // registers an observer on the URI that also covers descendant URIs.
            if (k4_2.e == null) {
                k4_2.d.set(false);
                k4_2.e = new HashMap<>(16, 1.0F);
                k4_2.j = new Object();
                contentResolver.registerContentObserver(k4_2.a, true, new i4_2());
            } else if (k4_2.d.getAndSet(false)) {
                k4_2.e.clear();
                k4_2.f.clear();
                k4_2.g.clear();
                k4_2.h.clear();
                k4_2.i.clear();
                k4_2.j = new Object();
            }
            // The token taken here lets the later writes detect a reset that happened while the
            // query ran outside the lock.
            version = k4_2.j;
            boolean containsKey = k4_2.e.containsKey(key);
            result = null;
            if (containsKey) {
                String cached = (String) k4_2.e.get(key);
                if (cached != null) {
                    result = cached;
                }
                return result;
            }
            int length = k4_2.k.length;
        }
        // The lock is not held during the query, so other lookups are not blocked while the
        // provider answers.
        Cursor cursor = contentResolver.query(k4_2.a, null, null, new String[]{key}, null);
        // A null cursor stores nothing and returns null.
        if (cursor != null) {
            String string;
            read: {
                try {
                    if (cursor.moveToFirst()) {
                        // The value is read from column 1 of the first row.
                        string = cursor.getString(1);
                        break read;
                    }
                    // No row: remember the miss if the cache was not reset meanwhile
                    synchronized (k4_2.class) {
                        if (version == k4_2.j) {
                            k4_2.e.put(key, null);
                        }
                    }
                } finally {
                    // Breaking out of the labeled block also runs this finally, so the cursor is
                    // closed whether or not a row was found.
                    cursor.close();
                }
                return result;
            }
            if (string != null && string.equals(null)) {
                string = null;
            }
            synchronized (k4_2.class) {
                // The answer is stored only if no reset replaced the token since the lookup began;
                // it is returned either way.
                if (version == k4_2.j) {
                    k4_2.e.put(key, string);
                }
                if (string != null) {
                    result = string;
                }
            }
        }
        return result;
    }

    /**
     * Builds a u3_2 message holding the stored details, when present, and the event, then writes
     * it to the sink. Any Throwable is swallowed and passed to u_2.e with the tag BillingLogger.
     */
    public void logEvent(e3_2 event) {
        try {
            n0_2 builder = u3_2.p();
            Object obj = this.first;
            if (obj != null) {
                builder.e();
                u3_2.s((u3_2) builder.r, (m3_2) obj);
            }
            builder.e();
            u3_2.t((u3_2) builder.r, event);
            ((LogSink) this.second).write((u3_2) builder.b());
        } catch (Throwable th) {
            u_2.e("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Takes the same steps as logEvent, except that the event is set through u3_2.o instead of
     * u3_2.t.
     */
    public void logTypedEvent(h3_2 event) {
        try {
            n0_2 builder = u3_2.p();
            Object obj = this.first;
            if (obj != null) {
                builder.e();
                u3_2.s((u3_2) builder.r, (m3_2) obj);
            }
            builder.e();
            u3_2.o((u3_2) builder.r, event);
            ((LogSink) this.second).write((u3_2) builder.b());
        } catch (Throwable th) {
            u_2.e("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Throwing null raises a NullPointerException, so this fails as soon as the reference holds
     * any value.
     */
    public void rejectIfSet() {
        if (((AtomicReference) this.first).get() != null) {
            throw null;
        }
    }

    /**
     * Delivers the event's value to the channel; a RemoteException is logged instead of being
     * propagated.
     */
    @Override // handlers.EventHandler
    public void onEvent(ResultEvent adaptedEvent) {
        try {
            // Never runs; keeps the RemoteException handler valid
            if (false) {
                throw (RemoteException) null;
            }
            ((MessageChannel) this.first).deliver(adaptedEvent.getValue());
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
        }
    }
}
