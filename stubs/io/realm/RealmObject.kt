// Stand-in for Realm's RealmObject (io.realm): base of the model classes kept by the in-memory Realm stand-in.
// An object returned by a query or by copyToRealmOrUpdate is the stored one ("managed"): changing it inside
// a transaction changes the store.
package io.realm

abstract class RealmObject {

    /** The store holding this object; null while it is not managed. Transient, so Gson leaves it out. */
    @Transient
    internal var store: RealmStore? = null

    /** Removes this managed object from its Realm; only inside a write transaction. */
    fun deleteFromRealm() {
        val store = store ?: throw IllegalStateException("Object malformed: it is not managed by a Realm, or was already deleted.")
        store.delete(this)
    }
}
