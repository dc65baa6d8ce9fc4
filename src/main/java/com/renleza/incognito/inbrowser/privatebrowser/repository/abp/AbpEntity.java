/*
 * Holds one subscription as an immutable value. All ten fields are set once in the constructor and
 * read only through getters.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

/** One ad-block subscription, a row of the abp table. */
public final class AbpEntity {
    /**
     * Every field is final, so changing a subscription means building a new entity, for example
     * for AbpDao.update, with the same entityId.
     */
    private final int entityId;
    private final String url;
    private final String title;
    private final String lastUpdate;
    /**
     * The last local update is a long, while lastUpdate and lastModified are kept as text.
     */
    private final long lastLocalUpdate;
    /**
     * expires is a plain int; nothing here gives it a unit.
     */
    private final int expires;
    private final String version;
    private final String homePage;
    private final String lastModified;
    private final boolean enabled;

    public AbpEntity(int entityId, String url, String title, String lastUpdate, long lastLocalUpdate, int expires,
                     String version, String homePage, String lastModified, boolean enabled) {
        this.entityId = entityId;
        this.url = url;
        this.title = title;
        this.lastUpdate = lastUpdate;
        this.lastLocalUpdate = lastLocalUpdate;
        this.expires = expires;
        this.version = version;
        this.homePage = homePage;
        this.lastModified = lastModified;
        this.enabled = enabled;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getLastLocalUpdate() {
        return lastLocalUpdate;
    }

    public int getExpires() {
        return expires;
    }

    public String getVersion() {
        return version;
    }

    public String getHomePage() {
        return homePage;
    }

    public String getLastModified() {
        return lastModified;
    }

    /**
     * The getter for enabled is named getEnabled, not isEnabled.
     */
    public boolean getEnabled() {
        return enabled;
    }
}
