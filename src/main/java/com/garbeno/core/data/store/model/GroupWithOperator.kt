/*
 * Pairs a stored group with its optional operator record; a present operator record marks the user
 * as operator in the domain group.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.Group as DomainGroup

data class GroupWithOperator(
    val group: Group,
    val operatorOfGroup: OperatorOfGroup?
) {
    fun asDomainGroup(): DomainGroup {
        return group.asDomainGroup(isUserOperator = isUserOperator())
    }

    fun isUserOperator(): Boolean {
        return operatorOfGroup != null
    }
}
