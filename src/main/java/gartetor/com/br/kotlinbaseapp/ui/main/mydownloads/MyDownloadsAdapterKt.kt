@file:JvmName("MyDownloadsAdapterKt")

package gartetor.com.br.kotlinbaseapp.ui.main.mydownloads

/**
 * View-type values returned by getItemViewType.
 */
val HEADER = 0
val ITEM = 1
