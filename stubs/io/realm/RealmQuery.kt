// Stand-in for Realm's RealmQuery (io.realm), part of the in-memory Realm stand-in: conditions joined by
// AND, with or() starting a new alternative; an optional sort on one field.
package io.realm

import java.lang.reflect.Field

class RealmQuery<E : RealmObject> internal constructor(
    private val realm: Realm,
    private val store: RealmStore,
    private val clazz: Class<E>
) {

    /** Alternatives (OR) of conditions (AND). */
    private val alternatives = mutableListOf(mutableListOf<(E) -> Boolean>())
    private var sortField: Field? = null
    private var sortOrder = Sort.ASCENDING

    fun equalTo(fieldName: String, value: Int?): RealmQuery<E> {
        val field = RealmStore.field(clazz, fieldName)
        alternatives.last().add { field.get(it) == value }
        return this
    }

    fun or(): RealmQuery<E> {
        alternatives.add(mutableListOf())
        return this
    }

    /** Nulls come first in ascending order and last in descending order. */
    fun sort(fieldName: String, sortOrder: Sort): RealmQuery<E> {
        sortField = RealmStore.field(clazz, fieldName)
        this.sortOrder = sortOrder
        return this
    }

    fun findAll(): RealmResults<E> {
        realm.checkOpen()
        @Suppress("UNCHECKED_CAST")
        var found = store.all(clazz).map { it as E }.filter { obj -> alternatives.any { conditions -> conditions.all { it(obj) } } }
        sortField?.let { field ->
            @Suppress("UNCHECKED_CAST")
            val ascending = compareBy<E, Comparable<Any>?>(nullsFirst()) { field.get(it) as Comparable<Any>? }
            found = found.sortedWith(if (sortOrder == Sort.ASCENDING) ascending else ascending.reversed())
        }
        return RealmResults(realm, found.toMutableList())
    }

    fun findFirst(): E? = findAll().firstOrNull()
}
