// Stand-in for Palladium's SyncType: to whom a property's value is sent (everyone tracking, the owner, nobody).
package net.threetag.palladium.util.property;

public enum SyncType {
    EVERYONE, SELF, NONE
}
