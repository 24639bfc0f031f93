package com.garbeno.core.data.store.dao

/**
 * Room DAO of the ActiveCall table, registered by ActiveCallDatabase_Impl (without type
 * converters).
 */
interface ActiveCallDao
