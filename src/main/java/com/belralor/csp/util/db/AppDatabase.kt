/*
 * Declares the Room database that holds the local_photo table and hands out one shared instance,
 * which is built lazily on the first getDatabase call. Callers reach the table only through
 * photoDao.
 */
package com.belralor.csp.util.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [PhotoEntity::class], version = 8)
abstract class AppDatabase : RoomDatabase() {

    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
        }
    }

    /**
     * 获取 photoDao 的抽象方法
     */
    abstract val photoDao: PhotoDao


    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // INSTANCE is checked once without a lock and again inside synchronized, so threads
            // racing on the first call build only one database; @Volatile makes the stored
            // instance visible to other threads.
            return INSTANCE ?: synchronized(this) {
                // No migrations are registered on the builder, so any schema version change makes
                // Room drop and recreate the database, which discards stored photo rows.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
