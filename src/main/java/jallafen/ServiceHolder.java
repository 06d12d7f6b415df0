/*
 * Exposes one ServiceImpl, created eagerly when the class initialises, through a static field and
 * getter.
 */
package jallafen;

public final class ServiceHolder
{
    public static final ServiceImpl instance;
    
    static {
        instance = new ServiceImpl();
    }
    
    public static ServiceImpl getInstance() {
        return ServiceHolder.instance;
    }
}
