package com.garbeno.core.data.store.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Replaces table [name] with an empty one of the given column list (the parenthesised part of a
 * CREATE TABLE), then runs the [indices] statements. Rows of the old table are not kept.
 */
fun SupportSQLiteDatabase.createTable(name: String, columns: String, indices: List<String> = emptyList()) {
    execSQL("DROP TABLE IF EXISTS `$name`")
    execSQL("CREATE TABLE `$name` $columns")
    indices.forEach { execSQL(it) }
}

/**
 * Rebuilds table [name] with the given column list, carrying over the values of every column that
 * the old and the new shape share; columns the new list leaves out are dropped with their values.
 * The [indices] statements run on the rebuilt table.
 */
fun SupportSQLiteDatabase.recreateTable(name: String, columns: String, indices: List<String> = emptyList()) {
    val newName = "${name}_new"
    execSQL("CREATE TABLE `$newName` $columns")
    val kept = columnNames(newName).intersect(columnNames(name).toSet()).joinToString { "`$it`" }
    execSQL("INSERT INTO `$newName` ($kept) SELECT $kept FROM `$name`")
    execSQL("DROP TABLE `$name`")
    execSQL("ALTER TABLE `$newName` RENAME TO `$name`")
    indices.forEach { execSQL(it) }
}

private fun SupportSQLiteDatabase.columnNames(table: String): List<String> =
    query("PRAGMA table_info(`$table`)").use { cursor ->
        val nameColumn = cursor.getColumnIndexOrThrow("name")
        buildList { while (cursor.moveToNext()) add(cursor.getString(nameColumn)) }
    }
