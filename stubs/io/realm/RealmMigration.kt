// Stand-in for Realm's RealmMigration (io.realm): run by the in-memory Realm stand-in when a Realm is opened
// with a higher schemaVersion than the store it names already has.
package io.realm

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}
