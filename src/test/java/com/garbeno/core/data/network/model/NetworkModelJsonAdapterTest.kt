/*
 * Checks the Moshi adapter of the bulk channel auth response on server-shaped bodies. It covers
 * reading, a round trip through toJson, a missing required field, and null numbers in a second
 * model.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class NetworkModelJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(BulkChannelAuthItemResponse::class.java)

    @Test
    fun readsServerBodyThroughGeneratedAdapter() {
        // The unknown "extra" key is skipped rather than rejected.
        val response = adapter.fromJson("""{"data":{"auth":"key:signature"},"status":200,"extra":1}""")!!

        assertEquals(BulkChannelAuthItemResponse(BulkChannelAuthItemData("key:signature"), 200), response)
        assertEquals(response, adapter.fromJson(adapter.toJson(response)))
    }

    @Test
    fun missingRequiredFieldIsRejected() {
        val error = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"data":{"auth":"key:signature"}}""")
        }
        // "$" is the path of the document root, which is where status is missing.
        assertEquals("Required value 'status' missing at $", error.message)
    }

    @Test
    fun nullNumbersAreReadAndWrittenAsNull() {
        val transferred = Moshi.Builder().build().adapter(TransferredFrom::class.java)
        val read = transferred.fromJson("""{"key":"k","date_modified":null,"office_id":null}""")!!

        assertNull(read.office_id)
        // Writing keeps the nulls, so the object read back equals the first one.
        assertEquals(read, transferred.fromJson(transferred.toJson(read)))
    }
}
