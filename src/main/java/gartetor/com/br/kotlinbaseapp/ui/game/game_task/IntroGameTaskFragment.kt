package gartetor.com.br.kotlinbaseapp.ui.game.game_task

/**
 * Keys for this fragment's argument bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
