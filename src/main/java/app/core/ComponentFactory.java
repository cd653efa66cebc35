/*
 * Creates ViewModel instances according to a type code fixed at construction. Codes 0 and 1 return
 * fixed types and ignore the requested class. Any other code creates the requested class through
 * its public or private no-argument constructor.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.InvocationTargetException;

/**
 * ViewModel factory for types that implements known initialisers.
 */
public class ComponentFactory implements ViewModelFactory2 {

	public static ComponentFactory sharedInstance;
	public final int factoryType;

	public ComponentFactory(int factoryType)
	{
		this.factoryType = factoryType;
	}

	@Override
	public ViewModel create(Class modelType) {
		// The requested class is never consulted for codes 0 and 1.
		switch ( factoryType)
		{
			case 0:
				return new androidx.fragment.app.FragmentManagerViewModel(true);
			case 1:
				return new SimpleStore();
		}

		try {
			// A class that is not a ViewModel fails this cast with a ClassCastException rather
			// than being wrapped.
			return (ViewModel) modelType.getDeclaredConstructor().newInstance();
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("Cannot create an instance of " + modelType, e);
		} catch (InstantiationException e) {
			throw new RuntimeException("Cannot create an instance of " + modelType, e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Cannot create an instance of " + modelType, e);
		} catch (InvocationTargetException e) {
			// Propagated unchanged
			throw sneakyThrow(e);
		}
	}

	/**
	 * The unchecked cast to T is erased, so the checked InvocationTargetException itself leaves
	 * create without wrapping. Its cause is not unwrapped.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
