package gartetor.com.br.kotlinbaseapp.ui.main

val REQUEST_INITIAL_QUIZ = 0x29
val REQUEST_RECURSIVE_QUIZ = 0x2a
val REQUEST_SUBSCRIBE_JOURNEY = 0x2b
val REQUEST_NPS = 0x2c
