/*
 * Holds app-wide values in a companion object: result codes, topic labels, storage folder paths
 * and a page size.
 */
package gartetor.com.br.kotlinbaseapp.models

class Constants {

    companion object {

        // RESULT CODES
        val RESULT_ERROR = 7
        /**
         * These are plain vals, not const, so Java callers reach them through Constants.Companion
         * getters.
         */
        val RESULT_ERROR_406 = 8

        // TOPICS
        val RQX_TRAINING = "RQX Trainning"
        val RQX_NUTRITION = "RQX Nutrition"
        val RQX_MIND = "RQX Mind"
        val RQX_JOURNEY = "RQX Journey"

        //AWS IMAGES FOLDERS
        val S3_BUCKET = "rqx/photos"
        val S3_BUCKET_PROFILE="rqx/perfil"
        val S3_BUCKET_POSTS="rqx/posts"

        //PAGINATION
        val PAGINATION_SIZE = 10
    }

}
