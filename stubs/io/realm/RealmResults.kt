// Stand-in for Realm's RealmResults (io.realm), part of the in-memory Realm stand-in: the objects a query
// found, as they were when it ran.
package io.realm

class RealmResults<E : RealmObject> internal constructor(
    private val realm: Realm,
    private val items: MutableList<E>
) : AbstractList<E>() {

    override val size: Int
        get() = items.size

    override fun get(index: Int): E = items[index]

    /** False once the Realm that ran the query is closed. */
    val isValid: Boolean
        get() = !realm.isClosed

    /** Deletes every object found from the Realm (inside a write transaction); false when there was none. */
    fun deleteAllFromRealm(): Boolean {
        realm.checkOpen()
        if (items.isEmpty()) return false
        items.forEach { it.deleteFromRealm() }
        items.clear()
        return true
    }
}
