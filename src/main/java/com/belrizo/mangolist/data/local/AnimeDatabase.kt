/*
 * The Room database over the single anime table, stored in the file named FILE_NAME.
 */
package com.belrizo.mangolist.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Version 1 with no migrations declared. Because exportSchema is off, no schema file is written.
 */
@Database(entities = [AnimeEntry::class], version = 1, exportSchema = false)
abstract class AnimeDatabase : RoomDatabase() {
    abstract fun animeDao(): AnimeDao

    companion object {
        const val FILE_NAME = "mangolist.db"

        /** Opens the app's database file; AnimeApp keeps the one instance it uses. */
        fun getInstance(context: Context): AnimeDatabase =
            Room.databaseBuilder(context.applicationContext, AnimeDatabase::class.java, FILE_NAME).build()
    }
}
