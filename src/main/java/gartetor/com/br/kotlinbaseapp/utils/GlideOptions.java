package gartetor.com.br.kotlinbaseapp.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type; GlideRequests stores every default option set as one of these.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
