package com.belrizo.mangolist.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AnimeEntry::class], version = 1, exportSchema = false)
abstract class AnimeDatabase : RoomDatabase() {
    abstract fun animeDao(): AnimeDao

    companion object {
        const val FILE_NAME = "mangolist.db"

        @Volatile
        private var instance: AnimeDatabase? = null

        fun getInstance(context: Context): AnimeDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AnimeDatabase::class.java, FILE_NAME)
                .build()
                .also { instance = it }
        }
    }
}
