/*
 * Singleton exception whose fixed message reports a stats upload error.
 */
package com.solvino.conference.network

object StatUploadError : Exception("Error while uploading the stats")
