package com.zaltavel.component.baseinterface.net;

/**
 * 请求的缓存策略：是否读缓存、是否写缓存
 */
public enum UseCacheType {
    DO_NOT(false, false),
    ONLY_WRITE(false, true),
    READ_AND_WRITE(true, true);

    private final boolean readCache;
    private final boolean writeCache;

    UseCacheType(boolean readCache, boolean writeCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
    }

    public boolean getReadCacheFlag() {
        return readCache;
    }

    public boolean getWriteCacheFlag() {
        return writeCache;
    }
}
