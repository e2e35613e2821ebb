package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldErrorView {

	private final static String TAG = FieldErrorView.class.getSimpleName();

	/**
	 * Caja que contiene la vista expandible me la que se muestra el error
	 */
	protected  View container;

	/**
	 * Objeto sobre el que se va a establecer el background
	 */
	private View backgroundView;

	/**
	 * Textview para poner el error
	 */
	protected TextView errorTextView;

	/**
	 * Listado de todos los errores de un campo
	 */
	protected Map<Integer,ApiError> itemsById = new HashMap<>();

	/**
	 * Listado de errores actuales de un campo. Se muestra el primero
	 */
	protected List<ApiError> items = new ArrayList<>();

	protected int emptyBackgroundRes;
	protected int errorBackgroundRes;

	/**
	 * Constructor
	 * @param container caja que se muestra sobre el campo en cuestión
	 * @param backgroundView vista a la que se le cambia el background
	 * @param emptyBackgroundRes background sin error
	 * @param errorBackgroundRes background con error
	 */
	public FieldErrorView(View container, View backgroundView, int emptyBackgroundRes, int errorBackgroundRes) {

		this.container = container;
		this.backgroundView = backgroundView;
		this.emptyBackgroundRes = emptyBackgroundRes;
		this.errorBackgroundRes = errorBackgroundRes;
		initViews();
		refreshVisibility();
	}

	public View getBackgroundView(){
		return this.backgroundView;
	}

	/**
	 * Devuelve el error registrado con el mismo código
	 * @param error error cuyo código se busca
	 * @return el error registrado o null
	 */
	public ApiError getItemById(ApiError error){
		// The lookup is by code only, and the error must not be null.
		return itemsById.get(error.getCode());
	}

	/**
	 * Claims the errors that belong to this field and removes them from the caller's list, which
	 * must be mutable, so the rest are left for other fields. An error matches when its view is
	 * backgroundView or its code is registered. For a match by code, the registered instance is
	 * the one stored.
	 */
	public void setErrors(List<ApiError> errors){
		items.clear();
		// Iterates a copy, since errors is changed inside the loop.
		for(ApiError e : new ArrayList<>(errors)){
			if(e.getView() == backgroundView) {
				items.add(e);
				errors.remove(e);
			}else{
				ApiError menuError = getItemById(e);
				if(menuError != null){
					items.add(menuError);
					errors.remove(e);
				}
			}
		}
		refreshVisibility();
	}

	protected void initViews(){
		container.setVisibility(View.GONE);
		errorTextView = (TextView)container.findViewById(R.id.fieldErrorTextView);
	}

	/**
	 * Only the first error is shown. A background resource of 0 or less leaves the background as
	 * it is.
	 */
	public void refreshVisibility(){
		if(ValueUtils.isEmptyCollection(items)){
			container.setVisibility(View.GONE);
			if(emptyBackgroundRes>0)
				backgroundView.setBackgroundResource(emptyBackgroundRes);
		} else {
			container.setVisibility(View.VISIBLE);
			errorTextView.setText(items.get(0).getDescription());
			if(errorBackgroundRes>0)
				backgroundView.setBackgroundResource(errorBackgroundRes);
		}
	}
}
