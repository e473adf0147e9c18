// Stand-in for Realm's DynamicRealm, RealmSchema and RealmObjectSchema (io.realm): what a migration sees of
// the in-memory store, its classes by simple name and their fields.
package io.realm

class DynamicRealm internal constructor(private val store: RealmStore) {
    val schema: RealmSchema
        get() = RealmSchema(store)
}

class RealmSchema internal constructor(private val store: RealmStore) {
    /** The schema of the class with this simple name, or null when the store holds no such class. */
    fun get(className: String): RealmObjectSchema? = store.schemaOf(className)
}

class RealmObjectSchema internal constructor(val className: String) {

    private class FieldInfo(val type: Class<*>, var nullable: Boolean)

    private val fields = LinkedHashMap<String, FieldInfo>()

    /** Adds a field; primitive types are not nullable, object types are. */
    fun addField(fieldName: String, fieldType: Class<*>): RealmObjectSchema {
        require(!fields.containsKey(fieldName)) { "Field already exists in '$className': $fieldName" }
        fields[fieldName] = FieldInfo(fieldType, !fieldType.isPrimitive)
        return this
    }

    fun setNullable(fieldName: String, nullable: Boolean): RealmObjectSchema {
        val field = fields[fieldName] ?: throw IllegalArgumentException("Field name doesn't exist on object '$className': $fieldName")
        field.nullable = nullable
        return this
    }
}
