package com.garbeno.core.data.store.model
