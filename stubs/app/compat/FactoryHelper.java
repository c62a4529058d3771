// Stand-in under the shrunk name app.compat.FactoryHelper (R8-merged FactoryPools.Factory): variant 13 makes SafeKeyGenerator's SHA-256 digest holders.
package app.compat;

import com.bumptech.glide.util.pool.FactoryPools;

import hashing.DigestHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FactoryHelper implements FactoryPools.Factory<DigestHolder> {
    public final int variant;

    public FactoryHelper(int variant) {
        this.variant = variant;
    }

    @Override
    public DigestHolder create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
