/*
 * Declares the accessor pairs that a Realm proxy of a scheduled conference implements: one
 * realmGet$ and one realmSet$ for each persisted field. Participant info and contacts are
 * RealmList relations to other Realm models, not plain values.
 */
package io.realm;


public interface com_solvino_model_ScheduledConferenceRealmProxyInterface {
    public String realmGet$instanceId();
    public void realmSet$instanceId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$startTimestamp();
    public void realmSet$startTimestamp(long value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$callOut();
    public void realmSet$callOut(boolean value);
    public String realmGet$recurrence();
    public void realmSet$recurrence(String value);
    public RealmList<com.solvino.model.ParticipantInfo> realmGet$participantInfo();
    public void realmSet$participantInfo(RealmList<com.solvino.model.ParticipantInfo> value);
    public RealmList<com.solvino.model.Contact> realmGet$contacts();
    public void realmSet$contacts(RealmList<com.solvino.model.Contact> value);
}
