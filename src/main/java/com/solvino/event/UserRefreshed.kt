package com.solvino.event

/**
 * Event to indicate the user has been refreshed.
 */
class UserRefreshed
