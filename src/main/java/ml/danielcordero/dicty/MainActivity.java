package ml.danielcordero.dicty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import ml.danielcordero.dicty.opciones.FlavorsDisponibles;

/**
 * Hosts the drawer, whose item positions are fixed. Positions 0 to 3 swap fragments into
 * content_frame, 4 to 7 open other screens, and 7 exists only in the LITE flavor.
 */
public class MainActivity extends AppCompatActivity {
	private static final String LOG_TAG = MainActivity.class.getSimpleName();      // obtener nombre simple de la clase actual
	public static final String URL_PAGINA_DESCARGA_DICTY_FULL ="https://play.google.com/store/apps/details?id=YOUR_APP_ID";
	public static final String URL_PAGINA_FACEBOOK_WORDITOOL ="https://www.facebook.com/YOUR_PAGE_ID";
	public static final String URL_PAGINA_AUTOR_CONTACTENOS ="http://www.autor.example";
	//Draw
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] title;
	private String[] subtitle;
	private int[] icon;
	private MenuListAdapter mMenuAdapter;
	//--No cambiar esta línea--
	//---*---*---*---*---*---*-
	private Fragment fragment1 = new Fragment1Interactuar();
	/**
	 * Each fragment is created once per activity instance and reused by selectItem on every
	 * switch.
	 */
	private Fragment fragment2= new Fragment2OpcionesDeMotor();
	private Fragment fragment3 = new Fragment3TextosRapidos();
	private Fragment fragment4= new Fragment4Ayuda();
    private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Set in onCreate so static callers can reach the most recently created activity; it is null
	 * until then.
	 */
	private static MainActivity estaInstancia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_main);
		// Assigned early in onCreate, before the drawer and fragment setup below.
		estaInstancia=this;

		// Get the activity title
		mTitle = mDrawerTitle = getTitle();

		// Generate title
		title = generarTitulosTexto();

		// Generate subtitle
		subtitle = generarTitulosDescripcion();

		// Generate icon
		icon = generarTitulosIconos();

		// Locate DrawerLayout in drawer_main.xml
		mDrawerLayout = findViewById(R.id.drawer_layout);

		// Locate ListView in drawer_main.xml
		mDrawerList = findViewById(R.id.listview_drawer);

		// The three arrays are built with matching lengths, 7 or 8 depending on flavor, giving one
		// entry per drawer row.
		mMenuAdapter = new MenuListAdapter(MainActivity.this, title, subtitle, icon);
		mDrawerList.setAdapter(mMenuAdapter);

		// Drawer item click listeners
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// Drawer and toggle setup is skipped when the layout has no drawer_layout, and later
		// toggle calls check the same field.
		if(mDrawerLayout != null){
			// Set a custom shadow that overlays the main content when the drawer opens
			mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// ActionBarDrawerToggle ties together the proper interactions
			// Between the sliding drawer and the action bar app icon
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.navigation_drawer_open,
					R.string.navigation_drawer_close) {

				public void onDrawerClosed(View view) {
					getSupportActionBar().setTitle(mTitle);
					super.onDrawerClosed(view);
				}

				public void onDrawerOpened(View drawerView) {
					getSupportActionBar().setTitle(mDrawerTitle);
					super.onDrawerOpened(drawerView);
				}
			};
			mDrawerLayout.setDrawerListener(mDrawerToggle);
		}


		// Only on a fresh start. After recreation the fragment manager restores the fragment that
		// was shown.
		if (savedInstanceState == null) {
			/*
			 El valor inicial en este selectItem() determina el fragmento que se muestra al iniciar
			 la aplicación.
			 0 es el primer item del Drawer Layout, 1 es el segundo, 2 el tercero,
			 y así hasta el último.
			 */
			selectItem(0);
		}

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Registrar un evento
        Bundle bundle = new Bundle();
        // This event is logged on every onCreate, including each recreation of the activity.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "¡Hola Mundo!");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "APPLICACION INICIADA");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}

	/*
        Genera los íconos que se van a mostrar en el Drawer Layout.
         */
	private int[] generarTitulosIconos() {
		int[] icon = null;
		// LITE gets an eighth icon at index 7, filled before the common entries; the other flavor
		// gets 7. The lengths must match generarTitulosTexto and generarTitulosDescripcion.
		if (EsteFlavor.getFlavor().equals(FlavorsDisponibles.LITE)) {

			icon = new int[8];   // para lite un elemento adicional + elementos comunes
			icon[7] = R.drawable.action_about;
		} else {
			icon = new int[7];   // para full solo elementos comunes
		}

		return iconAgregarElementosComunes(icon);
	}

	/*
        Agregar icons comunes para ambas versiones.
         */
	private int[] iconAgregarElementosComunes(int[] icon) {
		// Indexes 0 to 6 line up with selectItem cases 0 to 6.
		icon[0] = R.mipmap.ic_launcher;
		icon[1] = R.drawable.action_settings;
		icon[2] = R.drawable.action_settings;
		icon[3] = R.drawable.action_about;
		icon[4] = R.drawable.action_about;
		icon[5] = R.drawable.ic_menu_share;
		icon[6] = R.drawable.action_about;
		return icon;
	}

	/*
        Genera los subtitulos que se van a mostrar en el Drawer Layout.
         */
	private String[] generarTitulosDescripcion() {
		String[] subtitle = null;
		if (EsteFlavor.getFlavor().equals(FlavorsDisponibles.LITE)) {
			subtitle = new String[8];   // para lite un elemento adicional + elementos comunes
			subtitle[7] = getString(R.string.actividad_dicty__obtener_version_sin_esperas);
		} else {
			subtitle = new String[7];   // para full solo elementos comunes
		}

		return subtitleAgregarElementosComunes(subtitle);
	}

	/*
        Agregar subtitles comunes para ambas versiones.
         */
	private String[] subtitleAgregarElementosComunes(String[] subtitle) {
		subtitle[0] = getString(R.string.actividad_dicty__convierta_voz_en_texto_y_viceversa);
		subtitle[1] = getString(R.string.actividad_dicty__parametros_del_sistema);
		subtitle[2] = getString(R.string.actividad_dicty__gestion_de_mensajes_frecuentes);
		subtitle[3] = getString(R.string.actividad_dicty__explicacion_de_opciones);
		subtitle[4] = getString(R.string.actividad_dicty__otras_personas_entiendan_como_funciona);
		subtitle[5] = getString(R.string.actividad_dicty__siganos_en_redes_sociales);
		subtitle[6] = getString(R.string.actividad_dicty__informacion_del_autor);
		return subtitle;
	}


	/*
        Genera los títulos que se van a mostrar en el Drawer Layout.
        */
	private String[] generarTitulosTexto() {
		// The array length sets how many drawer rows exist and bounds title[position] in
		// selectItem.
		String[] title=null;
		if (EsteFlavor.getFlavor().equals(FlavorsDisponibles.LITE)) {
			title = new String[8];   // para lite un elemento adicional + elementos comunes
			title[7] = getString(R.string.actividad_dicty__obtener_version_full);
		} else {
			title = new String[7];   // para full solo elementos comunes
		}

		return titleAgregarElementosComunes(title);
	}

	/*
        Agregar títulos comunes para ambas versiones.
         */
	private String[] titleAgregarElementosComunes(String[] title) {
		title[0] = getString(R.string.actividad_dicty__interact);
		title[1] = getString(R.string.actividad_dicty__opciones_de_motor);
		title[2] = getString(R.string.menu_textos_rapidos);
		title[3] = getString(R.string.actividad_dicty__ayuda);
		title[4] = getString(R.string.actividad_dicty__mensaje_de_aviso);
		title[5] = getString(R.string.actividad_dicty__fanpage_facebook);
		title[6] = getString(R.string.actividad_dicty__acerca_de);
		return title;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home button toggles the drawer, and the event is still passed on to super.
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout != null) {
				if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
					mDrawerLayout.closeDrawer(mDrawerList);
				} else {
					mDrawerLayout.openDrawer(mDrawerList);
				}
			}
		}
		return super.onOptionsItemSelected(item);

	}

	/*
		En esta función se define el manejador para cada elemento del Drawer Layout.
	    */
	private void selectItem(int position) {
		// For positions 4 to 7, which start other screens, the transaction commits with no
		// operations.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		switch (position) {
			case 0:
				ft.replace(R.id.content_frame, fragment1);
				break;
			case 1:
				ft.replace(R.id.content_frame, fragment2);
				break;
			case 2:
				ft.replace(R.id.content_frame, fragment3);
				break;
			case 3:
				ft.replace(R.id.content_frame, fragment4);
				break;
			case 4:
				manejadorNavegacionVistaPantallaCompleta();
				break;
			case 5:
				manejadorNavegacionFanpageFacebook();
				break;
			case 6:
				manejadorNavegacionAcercaDe();
				break;
			case 7:
				manejadorNavegacionVersionFull();
				break;
			default:
				break;
		}
		ft.commit();
		// The checked row changes for every item, the title only for items shown in content_frame.
		mDrawerList.setItemChecked(position, true);
		if (position <= 3) {
			setTitle(title[position]);
		}
//		Comprueba si el mDrawerLayout es null y evita crash
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	private void manejadorNavegacionVistaPantallaCompleta() {
		Intent intent = new Intent(this, ActividadMensajePantallaCompleta.class);
		startActivity(intent);
	}

	private void manejadorNavegacionFanpageFacebook() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(URL_PAGINA_FACEBOOK_WORDITOOL));
		startActivity(i);
	}

	private void manejadorNavegacionVersionFull() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(URL_PAGINA_DESCARGA_DICTY_FULL));         // Solamente con la URL sin más.
		startActivity(i);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// mDrawerToggle exists only when mDrawerLayout was found, so this check also guards the
		// toggle.
		if (mDrawerLayout != null) {
			// Sync the toggle state after onRestoreInstanceState has occurred.
			mDrawerToggle.syncState();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mDrawerLayout != null) {
			mDrawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	/**
	 * Imprime en un mensaje emergente (Dialog) información personal de este desarrollador acerca del producto.
	 */
	private void manejadorNavegacionAcercaDe() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.actividad_dicty__acerca_de) )
				.setMessage("Soli Deo Gloria.\n2016-2018 Autor Ejemplo.\nwww.autor.example." + "\n" + getString(R.string.actividad_dicty__haga_clic_en_aceptar_para_visitar_el_sitio_web))
				.setPositiveButton(R.string.multiuso__ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						manejadorNavegacionSitioWeb();
						// The site is opened before the dialog is dismissed.
						dialog.cancel();
					}
				})
				.setNegativeButton(R.string.multiuso__cancelar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Cuando el usuario toque Cancelar...
						dialog.cancel();
					}
				})
				.show();
	}

	/**
	 * Abre la página web principal en un navegador para que el usuario visite enlaces publicados allá.
	 */
	private void manejadorNavegacionSitioWeb() {
		String url = "http://"+getString(R.string.actividad_dicty__url_producto);        // Link de sitio web del producto que se anunciará en Acerca De.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	public static Intent obtenerIntentInicial() {
		// Returns the intent of the most recently created MainActivity and needs onCreate to have
		// run at least once.
		return estaInstancia.getIntent();
	}
	public static MainActivity obtenerActividad() {
		return estaInstancia;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}
}
