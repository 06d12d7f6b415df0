package jallafen;

/** Told when a service request fails. */
public interface ServiceCallback {
    void onError(ServiceRequest request, ServiceException error, Object tag);
}
