package gartetor.com.br.kotlinbaseapp.ui.main.mydownloads

/**
 * Distinct request codes, so returned results can be told apart.
 */
val REQUEST_WATCH = 13
val REQUEST_TERMS = 16

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
