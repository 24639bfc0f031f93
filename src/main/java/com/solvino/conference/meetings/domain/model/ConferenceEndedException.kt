/*
 * Unchecked exception whose message is always the fixed "Conference Ended".
 */
package com.solvino.conference.meetings.domain.model

class ConferenceEndedException : RuntimeException("Conference Ended")
