package gartetor.com.br.kotlinbaseapp.ui.main.home

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"




/**
 * A top-level var is one value for the whole process, shared by every fragment instance.
 */
var index = 0
