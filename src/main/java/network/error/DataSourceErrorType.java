package network.error;

/**
 * Where a failed request went wrong: the connection, or the data that came back.
 */
public enum DataSourceErrorType {
    /**
     * Also reported when no server answers the connection at all.
     */
    network_error,
    data_error
}
