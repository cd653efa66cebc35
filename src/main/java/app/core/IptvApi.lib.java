// Library member of IptvApi moved here unchanged from app/core/IptvApi.java: with the class's library
// interfaces (ResultSupplier, InstanceFactory, ValueProvider: kotlin/library internals not on the class path)
// dropped from IptvApi, it overrides nothing. Never built.

public final class IptvApi implements ResultSupplier, InstanceFactory, ValueProvider {
    /**
     * Always throws; this instance cannot supply a value through this path.
     */
    @Override
    public Object failUnsupported() {
        throw new IllegalStateException();
    }

}
