package gartetor.com.br.kotlinbaseapp.ui.videofullscreen

/**
 * Top-level constant, so any file in this package can read it without an instance.
 */
val REQUEST_TERMS: Int = 17
