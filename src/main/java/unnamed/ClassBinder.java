/*
 * Base binder that creates model instances reflectively from a stored class and leaves parsing to
 * subclasses; of() wraps JsonModel classes in a ModelBinder.
 */
package unnamed;

public abstract class ClassBinder<T> implements JsonBinder<T> {
    private final Class<T> type;

    public ClassBinder(Class<T> type) {
        this.type = type;
    }


    public static <T extends JsonModel> ClassBinder<T> of(Class<T> type) {
        return new ModelBinder(type);
    }

    @Override
    public T create() {
        T value = null;
        if(type != null) {
            try {
                // This needs an accessible no-argument constructor; any failure is swallowed and
                // create returns null, which fillList treats as "skip this element".
                value = type.newInstance();
            }
            catch(Exception e) { }
        }
        return value;
    }
}
