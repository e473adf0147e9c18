/*
 * Keeps app flags and cached session data in one object whose properties are delegated to a
 * preference store: reading one returns the stored value or its given default, and assigning one
 * writes it back.
 */
package gartetor.com.br.kotlinbaseapp.utils

import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.PostsViewRequest
import gartetor.com.br.kotlinbaseapp.models.Teste
import gartetor.com.br.kotlinbaseapp.models.User
import com.marcinmoskala.kotlinpreferences.PreferenceHolder

object UserPref : PreferenceHolder() {

    var canEatPie: Boolean by bindToPreferenceField(true)

    var alreadyRated: Boolean by bindToPreferenceField(false)

    var termsAccepted: Boolean by bindToPreferenceField(false)

    var savedGame: Teste? by bindToPreferenceFieldNullable()

    var home: HomeResponse? by bindToPreferenceFieldNullable()

    var activeUser: User? by bindToPreferenceFieldNullable()

    var auth: String? by bindToPreferenceFieldNullable()

    var downloadUri: String? by bindToPreferenceFieldNullable()

    var lastAppStoreRatingOpened: Long by bindToPreferenceField(0L)

    var connectionTV_key: String? by bindToPreferenceFieldNullable()

    var introVideo: Boolean by bindToPreferenceField(true)

    /**
     * Unlike the nullable fields, this reads as a new PostsViewRequest() until one is stored, so
     * callers need no null check.
     */
    var viewedPosts: PostsViewRequest by bindToPreferenceField(PostsViewRequest())
}
