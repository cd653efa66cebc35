package app.core;

/**
 * Result of the account check on Home: the account may be used (Ok), the session has no usable
 * credentials (Invalid), the server reports it disabled or banned (Disabled) or expired (Expired),
 * or the server could not be asked (NetworkError).
 */
public enum AccountState {
    Ok,
    Invalid,
    Disabled,
    Expired,
    NetworkError
}
