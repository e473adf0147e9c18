// Part of the in-memory Realm stand-in (io.realm; the served Realm's native code loads only on a phone): one
// store per configuration name, holding each class's objects by @PrimaryKey value in insertion order. Field
// access is by reflection over the model's own fields (those of RealmObject and transient ones left out).
package io.realm

import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.locks.ReentrantLock

internal class RealmStore(var schemaVersion: Long) {

    /** Held by the thread in a write transaction, from begin to commit or cancel. */
    val writeLock = ReentrantLock()

    private val tables = LinkedHashMap<Class<*>, LinkedHashMap<Any?, RealmObject>>()
    private val schemas = LinkedHashMap<String, RealmObjectSchema>()

    /** Each stored object with its field values as the transaction found them, to put back on cancel. */
    private var snapshot: List<Pair<RealmObject, Array<Any?>>>? = null

    @Synchronized
    fun all(clazz: Class<*>): List<RealmObject> = tables[clazz]?.values?.toList() ?: emptyList()

    @Synchronized
    fun schemaOf(className: String): RealmObjectSchema? = schemas[className]

    /** Stores a copy of obj, or copies obj's fields onto the stored object with its primary key; returns the stored one. */
    @Synchronized
    fun <E : RealmObject> copyOrUpdate(obj: E): E {
        checkInTransaction()
        val clazz = obj.javaClass
        val primaryKey = primaryKeyField(clazz)
            ?: throw IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: ${clazz.name}")
        val table = table(clazz)
        val key = primaryKey.get(obj)
        @Suppress("UNCHECKED_CAST")
        val managed = table[key] as E? ?: clazz.getDeclaredConstructor().newInstance().also {
            it.store = this
            table[key] = it
        }
        if (managed !== obj) {
            fieldsOf(clazz).forEach { it.set(managed, it.get(obj)) }
        }
        return managed
    }

    @Synchronized
    fun delete(obj: RealmObject) {
        checkInTransaction()
        tables[obj.javaClass]?.values?.removeIf { it === obj }
        obj.store = null
    }

    @Synchronized
    fun takeSnapshot() {
        snapshot = tables.values.flatMap { table -> table.values.map { it to values(it) } }
    }

    @Synchronized
    fun dropSnapshot() {
        snapshot = null
    }

    /** Puts every object and field value back as takeSnapshot found them. */
    @Synchronized
    fun restoreSnapshot() {
        val saved = snapshot ?: return
        tables.values.forEach { table -> table.values.forEach { it.store = null } }
        tables.values.forEach { it.clear() }
        saved.forEach { (obj, values) ->
            fieldsOf(obj.javaClass).forEachIndexed { index, field -> field.set(obj, values[index]) }
            obj.store = this
            table(obj.javaClass)[primaryKeyField(obj.javaClass)?.get(obj)] = obj
        }
        snapshot = null
    }

    private fun checkInTransaction() {
        check(writeLock.isHeldByCurrentThread) { "Changing Realm data can only be done from inside a transaction." }
    }

    private fun table(clazz: Class<*>): LinkedHashMap<Any?, RealmObject> = tables.getOrPut(clazz) {
        schemas.getOrPut(clazz.simpleName) {
            RealmObjectSchema(clazz.simpleName).also { schema -> fieldsOf(clazz).forEach { schema.addField(it.name, it.type) } }
        }
        LinkedHashMap()
    }

    private fun values(obj: RealmObject): Array<Any?> = fieldsOf(obj.javaClass).map { it.get(obj) }.toTypedArray()

    companion object {
        private val fieldCache = HashMap<Class<*>, List<Field>>()

        /** The model's instance fields, from its own class up to (not including) RealmObject. */
        @Synchronized
        fun fieldsOf(clazz: Class<*>): List<Field> = fieldCache.getOrPut(clazz) {
            val fields = ArrayList<Field>()
            var current: Class<*>? = clazz
            while (current != null && current != RealmObject::class.java && current != Any::class.java) {
                current.declaredFields
                    .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
                    .forEach {
                        it.isAccessible = true
                        fields.add(it)
                    }
                current = current.superclass
            }
            fields
        }

        fun primaryKeyField(clazz: Class<*>): Field? = fieldsOf(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        fun field(clazz: Class<*>, fieldName: String): Field = fieldsOf(clazz).firstOrNull { it.name == fieldName }
            ?: throw IllegalArgumentException("Invalid field name: '$fieldName' does not refer to a field of ${clazz.simpleName}")
    }
}
