/*
 * Feeds the navigation drawer's list with one row per entry, taking the title, subtitle and icon
 * at the same index from three parallel arrays. getView reuses the recycled row the list hands
 * back and inflates drawer_list_item only when there is none, then fills its three views by
 * position.
 */
package ml.danielcordero.dicty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adaptador del Drawer Layout: una fila por título, con su subtítulo y su ícono.
 */
public class MenuListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] titulos;
    private String[] subtitulos;
    private int[] iconos;

    public MenuListAdapter(Context context, String[] titulos, String[] subtitulos, int[] iconos) {
        this.inflater = LayoutInflater.from(context);
        this.titulos = titulos;
        this.subtitulos = subtitulos;
        this.iconos = iconos;
    }

    @Override
    public int getCount() {
        // The row count comes from titulos alone, so subtitulos and iconos must be at least as
        // long, or getView fails on the extra positions.
        return titulos.length;
    }

    @Override
    public Object getItem(int position) {
        return titulos[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, which is why callers can pass the same number for
        // both.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View fila = convertView;
        if (fila == null) {
            fila = inflater.inflate(R.layout.drawer_list_item, parent, false);
        }
        ((TextView) fila.findViewById(R.id.tituloMenu)).setText(titulos[position]);
        ((TextView) fila.findViewById(R.id.subtituloMenu)).setText(subtitulos[position]);
        ((ImageView) fila.findViewById(R.id.iconoMenu)).setImageResource(iconos[position]);
        return fila;
    }
}
