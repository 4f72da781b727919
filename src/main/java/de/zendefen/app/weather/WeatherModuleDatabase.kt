/*
 * Provides one process-wide Room database named weather_db that exposes WeatherDao. It is built
 * lazily on the first getInstance call.
 */
package de.zendefen.app.weather

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import de.zendefen.app.weather.data.WeatherDao

abstract class WeatherModuleDatabase : RoomDatabase() {

    abstract fun weatherDao(): WeatherDao

    companion object {
        @Volatile
        private var INSTANCE: WeatherModuleDatabase? = null

        fun getInstance(context: Context): WeatherModuleDatabase {
            // The volatile read skips the lock once the database exists. The second check inside
            // the lock stops two threads from both building it.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            return INSTANCE!!
        }

        private fun buildDatabase(context: Context): WeatherModuleDatabase {
            // When the schema version changes without a migration, the tables are dropped and
            // recreated, and stored weather data is lost.
            return Room.databaseBuilder(context, WeatherModuleDatabase::class.java, "weather_db")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
