package gartetor.com.br.kotlinbaseapp.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; GlideApp, GlideOptions, GlideRequests and GlideRequest belong to its
 * package. Glide reaches it through com.bumptech.glide.GeneratedAppGlideModuleImpl, and keeps its
 * default options and components.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
