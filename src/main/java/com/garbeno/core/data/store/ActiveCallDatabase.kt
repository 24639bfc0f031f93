package com.garbeno.core.data.store

import androidx.room.RoomDatabase

/**
 * Room database of the calls in progress (one table, ActiveCall); ActiveCallDatabase_Impl is its
 * generated implementation.
 */
abstract class ActiveCallDatabase : RoomDatabase()
