/*
 * Upgrades the stored Realm schema in steps: from version 1, DownloadItem gains a nullable long
 * download_id, and from version 2 it gains a type string field.
 */
package gartetor.com.br.kotlinbaseapp.utils

import io.realm.DynamicRealm
import io.realm.RealmMigration

class MyMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // DynamicRealm exposes an editable schema
        val schema = realm.schema

        // Each step upgrades the schema by one version
        var oldVersion = oldVersion
        if (oldVersion == 1L) {
            schema.get("DownloadItem")
                    ?.addField("download_id", Long::class.javaPrimitiveType!!)
                    ?.setNullable("download_id", true)
            // Advancing the local copy lets the version 2 step also run in this same call.
            oldVersion++
        }

        if (oldVersion == 2L) {
            schema.get("DownloadItem")
                    ?.addField("type", String::class.java)
        }
    }


}
