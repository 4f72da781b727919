/*
 * Room database for garbage regions, streets, collection days, alarms and calendars, exposing two
 * DAOs and using Converters for non-primitive columns. getInstance builds it lazily, once per
 * process, under the file name SQL_DB_NAME.
 */
package de.zendefen.app.dal.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.zendefen.app.garbage.dal.GarbageCalendarDao
import de.zendefen.app.garbage.dal.GarbageRegionDao
import de.zendefen.app.model.garbage.GarbageAlarm
import de.zendefen.app.model.garbage.GarbageCalendar
import de.zendefen.app.model.garbage.GarbageCollectDay
import de.zendefen.app.model.garbage.GarbageRegion
import de.zendefen.app.model.garbage.GarbageRegionStreet

/**
 * Changing any entity requires raising version and supplying a migration, or Room fails when
 * opening an existing database.
 */
@Database(
    entities = [GarbageRegion::class, GarbageRegionStreet::class, GarbageCollectDay::class, GarbageAlarm::class, GarbageCalendar::class],
    version = 1,
    exportSchema = true
)
@TypeConverters(Converters::class)
abstract class GarbageModuleDatabase : RoomDatabase() {
    abstract fun garbageDao(): GarbageRegionDao
    abstract fun garbageCalendarDao(): GarbageCalendarDao

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: GarbageModuleDatabase? = null

        fun getInstance(context: Context): GarbageModuleDatabase {
            // A volatile read plus a synchronized recheck means only one database is built, even
            // when several first calls run concurrently.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        // Create the database.
        private fun buildDatabase(context: Context): GarbageModuleDatabase {
            return Room.databaseBuilder(context, GarbageModuleDatabase::class.java, SQL_DB_NAME)
                .build()
        }
    }
}
