/*
 * Declares a Room database that exposes two DAOs and gathers its ten schema migrations, from
 * MIGRATION_1 to MIGRATION_10, into one ordered array.
 */
package com.solvino.db

import dao.CallDao
import dao.ParticipantDao
import migrations.Migrations

import androidx.room.RoomDatabase

abstract class DialpadMeetingsDatabase : RoomDatabase() {
    abstract fun participantDao(): ParticipantDao
    abstract fun callDao(): CallDao

    companion object {
        /**
         * JvmField makes the array a plain static field, so Java callers read it without a getter.
         */
        @JvmField
        val migrations = arrayOf(
                Migrations.MIGRATION_1,
                Migrations.MIGRATION_2,
                Migrations.MIGRATION_3,
                Migrations.MIGRATION_4,
                Migrations.MIGRATION_5,
                Migrations.MIGRATION_6,
                Migrations.MIGRATION_7,
                Migrations.MIGRATION_8,
                Migrations.MIGRATION_9,
                Migrations.MIGRATION_10
        )
    }
}
