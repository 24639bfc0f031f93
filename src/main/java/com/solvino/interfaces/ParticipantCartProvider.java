/*
 * Supplies a ParticipantCart to callers through a single getter.
 */
package com.solvino.interfaces;

import com.solvino.objects.ParticipantCart;

public interface ParticipantCartProvider {

    ParticipantCart getParticipantCart();
}
