package gartetor.com.br.kotlinbaseapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API: the same as Glide.with, but typed as GlideRequests. The
 * cast holds because com.bumptech.glide.GeneratedAppGlideModuleImpl gives Glide a factory that
 * builds every RequestManager as a GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * Requests follow the application's lifecycle only.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Requests are paused and cleared with the activity.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Requests follow the fragment or activity that holds the view.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
