package gartetor.com.br.kotlinbaseapp.download

/**
 * Extra key for the DownloadItem parcelable read in onHandleWork; anything that sends the work
 * intent must use it.
 */
val DOWNLOAD_ITEM = "download_item"
