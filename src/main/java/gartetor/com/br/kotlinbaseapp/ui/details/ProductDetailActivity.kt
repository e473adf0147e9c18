package gartetor.com.br.kotlinbaseapp.ui.details

/**
 * Request codes; each value differs so no two requests share one.
 */
val REQUEST_FOLDER = 17
val REQUEST_TERMS = 16
val REQUEST_WATCH = 13
val REQUEST_TV_CODE = 19
val REQUEST_MULTIPLE_LESSONS = 20
